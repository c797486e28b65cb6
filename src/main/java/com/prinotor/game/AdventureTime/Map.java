/*
 * Builds a level from the pixel colours of levels.png. A pixel whose colour names an entity spawns
 * Jake, a platform, a key, the snail, Finn or Bubblegum at that spot, and any other colour is kept
 * in the tiles grid. Entity positions flip the image row into world y, while tiles keeps image
 * rows. update advances Jake and, once he reaches state 5, replaces him and puts the first two
 * platforms and five keys back at fixed coordinates.
 */
package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Array;

public class Map {
	/**
	 * Colours are 24-bit RGB without alpha. SPIKES is not one of the spawn colours, so spike
	 * pixels land in tiles just as TILE pixels do.
	 */
	static int EMPTY = 0x000000;
	static int TILE = 0xFFFFFF;
	static int START = 0xFF0000;
	static int SPIKES = 0x00FF00;
	static int PLATFORM = 0xFFFF00;
	static int KEY = 0x0000FF;
	static int SNAIL = 0xBF7C7C;
	static int BUBBLEGUM = 0xF000EE;
	static int FINN = 0x01FFFF;

	int[][] tiles;
	public Jake jake;
	public Snail snail;
	public Finn finn;
	public Bubblegum bubblegum;
	
	Array<Platform> platforms = new Array<Platform>();
	Array<Key> keys = new Array<Key>();
	
	public Map() {
		loadBinary();
	}
	
	private void loadBinary() {
		Pixmap map = new Pixmap(Gdx.files.internal("levels.png"));
		
		int w = map.getWidth();
		int h = map.getHeight();
		
		tiles = new int[w][h];
		
		// Scans a fixed 60 by 70 pixel region, not the full w by h image.
		for(int y = 0; y < 70; y++) {
			for (int x = 0; x < 60; x++) {
				// RGBA8888 pixel -> RGB
				int pixel = (map.getPixel(x, y) >>> 8) & 0xffffff;
				
				Gdx.app.log("Map", x + ", " + y + ", " + Integer.toHexString(pixel));
				
				if (match(pixel, START)) {
					// Flips y so the image's top row is highest in the world: with 160 rows, pixel
					// row 35 spawns at world y 124.
					jake = new Jake(this, x, h - 1 -y);
					// spawn state
					jake.state = 3;
				} else if (match(pixel, PLATFORM)) {
					platforms.add(new Platform(this, x, h - 1 -y));
					Gdx.app.log("platform", "x=" + x + ", " + "y=" + (h - 1 - y));
				} else if (match(pixel, KEY)) {
					keys.add(new Key(this, x, h - 1 - y));
				} else if (match(pixel, SNAIL)) {
					snail = new Snail(this, x, h - 1 - y);
				} else if (match(pixel, FINN)) {
					finn = new Finn(this, x, h - 1 - y);
				} else if (match(pixel, BUBBLEGUM)) {
					bubblegum = new Bubblegum(this, x, h - 1 - y);
				} else {
					// Entity pixels leave their cell at 0, the EMPTY colour.
					tiles[x][y] = pixel;
				}
			}
		}
		map.dispose();
	}
	
	public void update(float delta) {
		jake.update(delta);
		// Jake is dead: respawn and reset platforms and keys
		if (jake.state == 5) {
			// Needs at least two platforms and five keys loaded, or Array.get throws. Keys get
			// both bounds and pos reset, platforms only bounds.
			jake = new Jake(this, 29f, 124f);
			
			platforms.get(0).bounds.x = 43f;
			platforms.get(0).bounds.y = 113f;	
			platforms.get(1).bounds.x = 55f;
			platforms.get(1).bounds.y = 102f;
			for (int i = 0; i < 5; i++) {
				jake.key[i] = false;
			}
			keys.get(0).bounds.x = 1f;
			keys.get(0).pos.x = 1f;
			keys.get(0).bounds.y = 157f;
			keys.get(0).pos.y = 157f;
			keys.get(1).bounds.x = 33f;
			keys.get(1).pos.x = 33f;
			keys.get(1).bounds.y = 118f;
			keys.get(1).pos.y = 118f;
			keys.get(2).bounds.x = 7f;
			keys.get(2).pos.x = 7f;
			keys.get(2).bounds.y = 112f;
			keys.get(2).pos.y = 112f;
			keys.get(3).bounds.x = 23f;
			keys.get(3).pos.x = 23f;
			keys.get(3).bounds.y = 108f;
			keys.get(3).pos.y = 108f;
			keys.get(4).bounds.x = 43f;
			keys.get(4).pos.x = 43f;
			keys.get(4).bounds.y = 98f;
			keys.get(4).pos.y = 98f;
		}
	}
	
	boolean match (int src, int dst) {
		if (src == dst) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isDeadly(int tile) {
		if (tile == SPIKES) {
			return true;
		} else {
			return false;
		}
	}
}
