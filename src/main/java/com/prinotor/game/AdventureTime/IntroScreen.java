package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

/**
 * The intro: shown like the title screen, with its own picture, then hands over to play.
 */
public class IntroScreen extends TitleScreen {
	public IntroScreen(Game game) {
		super(game);
		picture = "intro.png";
	}

	@Override
	Screen next() {
		return new GameScreen(game);
	}
}
