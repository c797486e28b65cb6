/*
 * Game entry point that opens on the title screen once the application is created.
 */
package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.Game;

public class AdventureTime extends Game {
	@Override
	public void create() {	
		setScreen(new TitleScreen(this));
	}
}
