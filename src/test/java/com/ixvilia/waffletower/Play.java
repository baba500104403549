package com.ixvilia.waffletower;

import android.view.MotionEvent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game and plays the script named by -Dplay=FILE, one line at a time: tap X Y, down X
 * Y, move X Y, up X Y, tilt AX, wait S, dialog BUTTON. After the start and after each line it
 * prints what the screen shows. Run: mvn -q test -Dtest=Play -Dplay=FILE
 * Before the start, -Ddebug=true turns the game's debug mode on.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		Constants.debugMode = Boolean.getBoolean("debug");
		Device device = Device.start();
		System.out.print("> start\n" + device.screen());
		String script = System.getProperty("play");
		if (script == null) {
			return;
		}
		for (String line : Files.readAllLines(Paths.get(script))) {
			String[] words = line.trim().split("\\s+", 2);
			String[] args = words.length > 1 ? words[1].split("\\s+") : new String[0];
			switch (words[0]) {
				case "tap": device.tap(Float.parseFloat(args[0]), Float.parseFloat(args[1])); break;
				case "down": device.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(args[0]), Float.parseFloat(args[1])); break;
				case "move": device.touch(MotionEvent.ACTION_MOVE, Float.parseFloat(args[0]), Float.parseFloat(args[1])); break;
				case "up": device.touch(MotionEvent.ACTION_UP, Float.parseFloat(args[0]), Float.parseFloat(args[1])); break;
				case "tilt": device.tilt(Float.parseFloat(args[0])); break;
				case "wait": device.waitSeconds(Double.parseDouble(args[0])); break;
				case "dialog": device.dialog(words[1]); break;
				default: continue;
			}
			System.out.print("> " + line.trim() + "\n" + device.screen());
		}
	}
}
