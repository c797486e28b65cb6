package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.math.Rectangle;

/**
 * An ice platform: a solid block, as wide as its image, that Jake pushes sideways.
 */
public class Platform {
	public Rectangle bounds;

	public Platform(Map map, float x, float y) {
		// Jake changes only x; y stays where the level put it.
		bounds = new Rectangle(x, y, 1.25f, 1);
	}
}
