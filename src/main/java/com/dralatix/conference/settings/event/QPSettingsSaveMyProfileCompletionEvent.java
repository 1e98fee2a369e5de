/*
 * Bus event holding a profile save's success flag and exception.
 */
package com.dralatix.conference.settings.event;

public class QPSettingsSaveMyProfileCompletionEvent {
	public boolean success;
	public Exception exception;
}
