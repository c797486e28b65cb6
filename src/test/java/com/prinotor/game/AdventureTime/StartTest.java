package com.prinotor.game.AdventureTime;

import static org.junit.Assert.*;

import org.junit.Test;
import org.lwjgl.opengl.Display;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

/**
 * The game as Main starts it, in a window under Xvfb: title, a key, intro, a key, play.
 */
public class StartTest {
	/** Waits (minutes under emulation) until the game shows a screen of the given type. */
	static Object waitFor(Game game, Class<?> screen) throws InterruptedException {
		// 3000 sleeps of 100 ms allow up to five minutes.
		for (int i = 0; i < 3000 && !shows(game, screen); i++) {
			Thread.sleep(100);
		}
		assertTrue(screen.getSimpleName(), shows(game, screen));
		return game.getScreen();
	}

	/** Exactly that type: IntroScreen is a TitleScreen too. */
	static boolean shows(Game game, Class<?> screen) {
		return game.getScreen() != null && game.getScreen().getClass() == screen;
	}

	@Test
	public void titleThenIntroThenPlayOnKeys() throws InterruptedException {
		FakeGdx.press();
		Main.main(new String[0]);
		// Gdx.app is the LwjglApplication that Main made, and its listener is the game.
		Game game = (Game)((LwjglApplication)Gdx.app).getApplicationListener();
		// Set after Main, since LwjglApplication sets its own Gdx.input. From here on, keys come
		// from pressed.
		FakeGdx.input();
		waitFor(game, TitleScreen.class);
		assertEquals("AdventureTime", Display.getTitle());
		assertEquals(480, Gdx.graphics.getWidth());
		assertEquals(320, Gdx.graphics.getHeight());
		// A screen still shown after 1.5 s with no key proves it does not hand over on its own.
		Thread.sleep(1500);
		assertTrue(shows(game, TitleScreen.class));

		FakeGdx.press(Keys.SPACE);
		waitFor(game, IntroScreen.class);
		FakeGdx.press();
		Thread.sleep(1500);
		assertTrue(shows(game, IntroScreen.class));
		FakeGdx.press(Keys.SPACE);
		Map map = ((GameScreen)waitFor(game, GameScreen.class)).map;
		FakeGdx.press();
		// Waits until Jake has spent half his spawn time, proving frames run on the play screen.
		for (int i = 0; i < 3000 && (map == null || map.jake.stateTime < .5f); i++) {
			Thread.sleep(100);
			map = ((GameScreen)game.getScreen()).map;
		}
		assertEquals(29, map.jake.pos.x, 0);
		assertTrue(map.jake.stateTime >= .5f);
	}
}
