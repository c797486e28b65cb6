/*
 * Launches the game in a 480 by 320 pixel desktop window through the LWJGL backend, with GL20
 * turned off.
 */
package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class Main {
	public static void main (String[] argv) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "AdventureTime";
		cfg.useGL20 = false;
		cfg.width = 480;
		cfg.height = 320;

		new LwjglApplication(new AdventureTime(), cfg);
	}
}
