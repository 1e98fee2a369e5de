/*
 * Declares one method that returns the name of the object type a DAO serves.
 */
package com.dralatix.core.data;

/**
 * Names the type of object that a DAO serves, as stored in links such as notes.
 */
public interface QPObjectTypeNameProvider {
    String getObjectTypeName();
}
