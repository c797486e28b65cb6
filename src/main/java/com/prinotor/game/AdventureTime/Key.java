package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A key of the level, one tile; once taken it goes along with Jake.
 */
public class Key {
	public Vector2 pos;
	public Rectangle bounds;

	public Key(Map map, float x, float y) {
		pos = new Vector2(x, y);
		// Jake sets pos and bounds together, so they must stay at the same point.
		bounds = new Rectangle(x, y, 1, 1);
	}
}
