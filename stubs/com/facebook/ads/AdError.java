// Stand-in for the Facebook Audience Network SDK, which can't be had here: every ad answers "no ad".
package com.facebook.ads;

public class AdError {
}
