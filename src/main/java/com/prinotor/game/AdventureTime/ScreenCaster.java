package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

/**
 * Base of the screens: keeps the game, so a screen can hand over to the next one.
 */
public abstract class ScreenCaster implements Screen {
	protected Game game;

	public ScreenCaster(Game game) {
		// Protected so subclasses such as IntroScreen can build the next screen with it.
		this.game = game;
	}
}
