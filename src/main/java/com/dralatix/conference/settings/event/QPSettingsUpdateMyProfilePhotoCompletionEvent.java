/*
 * Bus event holding an uploaded profile photo's URL and any exception.
 */
package com.dralatix.conference.settings.event;

public class QPSettingsUpdateMyProfilePhotoCompletionEvent {
	public String url;
	public Exception exception;
}
