package com.google.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AdMob SDK's AdRequest, which no registry here serves.
 */
public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	private final List<String> testDevices = new ArrayList<String>();

	public void addTestDevice(String testDevice) {
		testDevices.add(testDevice);
	}

	@Override
	public String toString() {
		return "AdRequest test devices " + testDevices;
	}
}
