/*
 * Loads the level before each test with no key held, then drives Map.update in 1/60 s frames while
 * FakeGdx holds keys. It checks where Jake, the keys and the platforms end up. Most tests use
 * jakeAt to start Jake elsewhere in state 0, which skips the spawn animation.
 */
package com.prinotor.game.AdventureTime;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Rectangle;

/**
 * The level from the real levels.png, played through Map.update with keys held.
 */
public class MapTest {
	Map map;

	@Before
	public void load() {
		FakeGdx.load();
		FakeGdx.press();
		map = new Map();
	}

	/** Holds the keys for the given seconds at 60 frames a second. */
	void play(float seconds, Integer... keys) {
		FakeGdx.press(keys);
		// Rounds, so .1 s gives 6 frames of 1/60 s.
		for (int i = 0; i < Math.round(seconds * 60); i++) {
			map.update(1 / 60f);
		}
	}

	/** Puts a new Jake, done spawning, at (x,y). */
	Jake jakeAt(float x, float y) {
		map.jake = new Jake(map, x, y);
		return map.jake;
	}

	static void assertAt(float x, float y, Rectangle r) {
		assertEquals(x, r.x, 1e-4);
		assertEquals(y, r.y, 1e-4);
	}

	@Test
	public void levelHoldsTheEntitiesAtTheirPoints() {
		assertEquals(29, map.jake.pos.x, 0);
		assertEquals(124, map.jake.pos.y, 0);
		// State 3 is spawning.
		assertEquals(3, map.jake.state);
		assertEquals(2, map.platforms.size);
		assertAt(43, 113, map.platforms.get(0).bounds);
		assertAt(55, 102, map.platforms.get(1).bounds);
		float[][] keys = {{1, 157}, {33, 118}, {7, 112}, {23, 108}, {43, 98}};
		assertEquals(keys.length, map.keys.size);
		for (int i = 0; i < keys.length; i++) {
			// Keys are listed in order because Jake's key array uses the same indexes, and index 4
			// opens the lock.
			assertAt(keys[i][0], keys[i][1], map.keys.get(i).bounds);
		}
		assertNotNull(map.snail);
		assertNotNull(map.finn);
		assertNotNull(map.bubblegum);
		// The lock's cell is open in the data: only the lock closes it.
		assertEquals(Map.EMPTY, map.tiles[42][159 - 101]);
	}

	@Test
	public void jakeSpawnsThenWalksUntilAWall() {
		// SHOW_TIME is 1 s, so after .5 s Jake is still spawning and has not moved.
		play(.5f, Keys.LEFT);
		assertEquals(3, map.jake.state);
		assertEquals(29, map.jake.pos.x, 0);
		play(.6f, Keys.LEFT);
		assertEquals(1, map.jake.state);
		assertEquals(-1, map.jake.dir);
		// Left along the start floor, down its hole, and on to the left wall below.
		play(7, Keys.LEFT);
		// A pos.x of 1.5 puts the left edge of his box at 1, against the wall cell that ends
		// there.
		assertEquals(1.5f, map.jake.pos.x, 1e-4);
		assertEquals(117, map.jake.pos.y, 1e-4);
		play(.1f);
		assertEquals(0, map.jake.state);
	}

	@Test
	public void jumpRisesOverThreeTilesAndLands() {
		Jake jake = jakeAt(29, 124);
		// This short wait lets one step set grounded, which Up needs before it can jump.
		play(.1f);
		play(1 / 60f, Keys.UP);
		assertEquals(2, jake.state);
		float top = 0;
		FakeGdx.press();
		for (int i = 0; i < 60; i++) {
			map.update(1 / 60f);
			top = Math.max(top, jake.pos.y);
		}
		// JUMP 15 against GRAVITY -30 peaks 15²/60 = 3.75 tiles up, at 127.75; the discrete steps
		// keep the top just under that.
		assertTrue(top > 127 && top < 128);
		play(.2f);
		assertEquals(124, jake.pos.y, 1e-4);
		assertEquals(0, jake.state);
	}

	@Test
	public void slowFramesDoNotPassThroughAFloor() {
		Jake jake = jakeAt(53, 150);
		for (int i = 0; i < 10; i++) {
			// Each .5 s frame is cut into 1/60 s steps, so the fall from 150 stops on the floor at
			// 124.
			map.update(.5f);
		}
		assertEquals(124, jake.pos.y, 1e-4);
	}

	@Test
	public void spikesKillAndJakeRespawnsWithKeysAndPlatformsBack() {
		Jake first = jakeAt(29, 124);
		first.key[0] = true;
		// The platform is moved off its start point so the test can check it comes back on
		// respawn.
		map.platforms.get(0).bounds.x = 35;
		play(.1f, Keys.RIGHT);
		// Key 0 goes along with Jake, on to the spikes right of the start.
		assertEquals(first.pos, map.keys.get(0).pos);
		FakeGdx.press(Keys.RIGHT);
		boolean dying = false;
		// The loop runs until Map replaces Jake, with 600 frames (10 s) as the limit.
		for (int i = 0; i < 600 && map.jake == first; i++) {
			map.update(1 / 60f);
			dying |= first.state == 4;
		}
		assertTrue(dying);
		assertEquals(5, first.state);
		assertEquals(29, map.jake.pos.x, 0);
		assertEquals(124, map.jake.pos.y, 0);
		assertFalse(map.jake.key[0]);
		assertAt(1, 157, map.keys.get(0).bounds);
		assertEquals(1, map.keys.get(0).pos.x, 0);
		assertAt(43, 113, map.platforms.get(0).bounds);
	}

	@Test
	public void keysAreTakenAndOnlyKeyFourOpensTheLock() {
		Jake jake = jakeAt(44, 101);
		// Small Jake's box is pos.x to pos.x + 1, so the closed lock cell at 42 stops him at 43.
		play(1, Keys.DOWN, Keys.LEFT);
		assertEquals(43, jake.pos.x, 1e-4);
		// Into the alcove below for key 4, which then goes along with Jake.
		jake.pos.set(48, 98);
		play(1.5f, Keys.LEFT);
		assertTrue(jake.key[4]);
		assertFalse(jake.key[3]);
		assertEquals(jake.pos, map.keys.get(4).pos);
		jake.pos.set(44, 101);
		play(1, Keys.DOWN, Keys.LEFT);
		// With key 4 taken, the lock cell no longer blocks, and he walks on along the same floor.
		assertTrue(jake.pos.x < 41);
		assertEquals(101, jake.pos.y, 1e-4);
	}

	@Test
	public void talkOnlyWhileAtTheSnail() {
		Jake jake = jakeAt(22, 124);
		play(.1f);
		assertFalse(jake.talk);
		play(.4f, Keys.LEFT);
		assertTrue(jake.talk);
		play(.5f, Keys.LEFT);
		assertFalse(jake.talk);
	}

	@Test
	public void onlySmallJakeFitsTheTunnelAndGrowsWhereThereIsRoom() {
		Jake jake = jakeAt(11, 117);
		// At full size he stops at 13, where the right edge of his box is 14.
		play(1, Keys.RIGHT);
		assertEquals(13, jake.pos.x, 1e-4);
		play(.5f, Keys.RIGHT, Keys.DOWN);
		assertTrue(jake.small);
		assertTrue(jake.pos.x > 14 && jake.pos.x < 16);
		// With Down released he stays small while the full box would overlap a tile.
		play(.1f, Keys.RIGHT);
		assertTrue(jake.small);
		play(1, Keys.RIGHT);
		assertFalse(jake.small);
		assertTrue(jake.pos.x > 18);
		assertEquals(117, jake.pos.y, 1e-4);
	}

	@Test
	public void pushedPlatformStopsAtATileAndCarriesJake() {
		Jake jake = jakeAt(50, 113);
		// The platform, 1.25 wide, stops at 31; his box stops against it at 32.25, and pos is .5
		// to the right of that.
		play(5, Keys.LEFT);
		assertAt(31, 113, map.platforms.get(0).bounds);
		assertEquals(32.75f, jake.pos.x, 1e-4);
		// Dropped from just above, he lands on the platform top at 113 + 1.
		jake.pos.set(31.5f, 114.2f);
		play(.5f);
		assertEquals(114, jake.pos.y, 1e-4);
	}
}
