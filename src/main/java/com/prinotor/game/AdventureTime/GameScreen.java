/*
 * Each time the screen is shown it builds a new level and a renderer for it. Each frame then
 * clears the screen, updates the level and draws it, so show must run before render.
 */
package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;

/**
 * The play screen: the level and its renderer.
 */
public class GameScreen extends ScreenCaster {
	Map map;
	MapRenderer renderer;

	public GameScreen(Game game) {
		super(game);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// The level is updated before drawing, so each frame shows the state after this delta.
		map.update(delta);
		renderer.render(delta);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		map = new Map();
		renderer = new MapRenderer(map);
	}

	@Override
	public void hide() {
		renderer.dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
