package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class IntroScreen extends ScreenCaster {
	TextureRegion intro;
	SpriteBatch batch;

	public IntroScreen(Game game) {
		super(game);
	}

	float time = 0;
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		batch.begin();
			batch.draw(intro, 0, 0);
		batch.end();
		time += delta;
		// As on the title screen, a key still held from there does not skip the intro at once.
		if(time > 1) {
			if (Gdx.input.isKeyPressed(Keys.ANY_KEY) || Gdx.input.justTouched()) {
				game.setScreen(new GameScreen(game));
			}
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		intro = new TextureRegion(new Texture(Gdx.files.internal("intro.png")), 0, 0, 360, 300);
		batch = new SpriteBatch();
		batch.getProjectionMatrix().setToOrtho2D(0, 0, 360, 300);
	}

	@Override
	public void hide() {
		batch.dispose();
		intro.getTexture().dispose();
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
