/*
 * Stand-in for the mobile ads service's AdRequest: an ad service is not rebuilt here, so a request
 * carries nothing.
 */
package com.google.android.gms.ads;

/**
 * Builds a request carrying no targeting options, unlike the real builder.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
