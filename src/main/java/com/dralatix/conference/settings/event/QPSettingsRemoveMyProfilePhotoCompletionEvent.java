/*
 * Bus event holding a profile photo removal's success flag and exception.
 */
package com.dralatix.conference.settings.event;

public class QPSettingsRemoveMyProfilePhotoCompletionEvent {
	public boolean success;
	public Exception exception;
}
