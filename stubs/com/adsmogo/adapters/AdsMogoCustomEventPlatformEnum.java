package com.adsmogo.adapters;

/**
 * Stand-in for the AdsMogo custom platform slots (stubs/, see README).
 */
public enum AdsMogoCustomEventPlatformEnum {
	AdsMogoCustomEventPlatform_1,
	AdsMogoCustomEventPlatform_2,
	AdsMogoCustomEventPlatform_3
}
