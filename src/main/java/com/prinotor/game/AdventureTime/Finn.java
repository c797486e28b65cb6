package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.math.Vector2;

/**
 * Finn in a cell; only drawn.
 */
public class Finn {
	public Vector2 pos;

	public Finn(Map map, float x, float y) {
		// Nothing in this class moves it after construction.
		pos = new Vector2(x, y);
	}
}
