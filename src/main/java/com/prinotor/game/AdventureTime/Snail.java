package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * The snail, one tile; Jake talks to it while he touches it.
 */
public class Snail {
	public Vector2 pos;
	public Rectangle bounds;

	public Snail(Map map, float x, float y) {
		pos = new Vector2(x, y);
		bounds = new Rectangle(x, y, 1, 1);
	}
}
