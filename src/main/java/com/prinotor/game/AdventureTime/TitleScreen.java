/*
 * Shows a title picture and, once it has been rendered for over a second, moves to the next screen
 * on any key or touch. show loads the picture and batch and hide frees them, so both exist only
 * while the screen is visible. picture and next() set what is shown and where it leads.
 */
package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TitleScreen extends ScreenCaster {
	TextureRegion image;
	SpriteBatch batch;
	// IntroScreen shows its own picture and hands over to its own next screen.
	String picture = "title.png";

	public TitleScreen(Game game) {
		super(game);
	}

	float time = 0;
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		batch.begin();
			batch.draw(image, 0, 0);
		batch.end();
		time += delta;
		// Input is ignored until over 1 second of rendering has passed.
		if(time > 1) {
			if (Gdx.input.isKeyPressed(Keys.ANY_KEY) || Gdx.input.justTouched()) {
				game.setScreen(next());
			}
		}
	}

	Screen next() {
		return new IntroScreen(game);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		image = new TextureRegion(new Texture(Gdx.files.internal(picture)), 0, 0, 360, 300);
		batch = new SpriteBatch();
		// Matching the projection to the 360 by 300 region makes the picture fill the viewport.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, 360, 300);
	}

	@Override
	public void hide() {
		batch.dispose();
		image.getTexture().dispose();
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
