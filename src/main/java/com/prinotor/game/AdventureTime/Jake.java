package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * Jake, moved by the arrow keys. States: 0 idle, 1 walking, 2 jumping, 3 spawning, 4 dying, 5 dead.
 * His box is the sprite MapRenderer draws: 1.5 by 1.5 tiles from pos.x - .5, or 1 by 1 from pos when
 * small.
 */
public class Jake {
	static final float SPEED = 5;
	static final float JUMP = 15;
	static final float GRAVITY = -30;
	static final float MAX_FALL = 15;
	// Spawning and dying show both .5 s frames of their animation.
	static final float SHOW_TIME = 1;
	// Each frame moves in steps this long or shorter, a quarter tile at most, so no step passes a
	// whole tile, however slow the frame rate.
	static final float STEP = 1 / 60f;

	Map map;
	public Vector2 pos = new Vector2();
	Vector2 vel = new Vector2();
	Rectangle bounds = new Rectangle();
	Rectangle cell = new Rectangle();
	public int state = 0;
	public int dir = 1;
	public float stateTime = 0;
	public boolean[] key = new boolean[5];
	public boolean talk = false;
	public boolean small = false;
	boolean grounded = false;

	public Jake(Map map, float x, float y) {
		this.map = map;
		pos.set(x, y);
	}

	public void update(float delta) {
		stateTime += delta;
		// Spawning and dying take no input and no physics. After SHOW_TIME, spawning turns idle
		// and dying turns dead.
		if (state == 3 || state == 4) {
			if (stateTime >= SHOW_TIME) {
				setState(state == 3 ? 0 : 5);
			}
			return;
		}
		// Small while Down is held; he grows back once the full size fits.
		small = Gdx.input.isKeyPressed(Keys.DOWN) || small && solid(box(false), null) != null;
		vel.x = 0;
		if (Gdx.input.isKeyPressed(Keys.LEFT)) {
			vel.x = -SPEED;
			dir = -1;
		}
		if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
			vel.x = SPEED;
			dir = 1;
		}
		if (Gdx.input.isKeyPressed(Keys.UP) && grounded) {
			vel.y = JUMP;
		}
		// Stops once he dies, so he stays at the deadly cell. A delta of .04 gives steps of 1/60,
		// 1/60 and about .0067 s.
		for (float t = delta; t > 0 && state != 4; t -= STEP) {
			step(Math.min(t, STEP));
		}
		if (state != 4) {
			setState(grounded ? (vel.x == 0 ? 0 : 1) : 2);
		}

		box(small);
		// key has five slots, indexed in map.keys order, so the level holds at most five keys.
		for (int i = 0; i < map.keys.size; i++) {
			Key k = map.keys.get(i);
			if (bounds.overlaps(k.bounds)) {
				key[i] = true;
			}
			if (key[i]) {
				k.pos.set(pos);
				k.bounds.setPosition(pos.x, pos.y);
			}
		}
		talk = bounds.overlaps(map.snail.bounds);
	}

	private void step(float dt) {
		// Held at -15 at most, so one 1/60 s step falls a quarter tile at most.
		vel.y = Math.max(vel.y + GRAVITY * dt, -MAX_FALL);
		Rectangle box = box(small);
		box.x += vel.x * dt;
		for (int i = 0; i < map.platforms.size; i++) {
			Rectangle p = map.platforms.get(i).bounds;
			if (p.overlaps(box)) {
				// Pushed along as far as Jake walks, until something solid stops it.
				p.x += vel.x * dt;
				// self is p, so the platform is stopped only by tiles, the lock or other
				// platforms. Jake then stops against its new place.
				stopX(p, p);
			}
		}
		stopX(box, null);

		box.y += vel.y * dt;
		Rectangle hit = solid(box, null);
		// Gravity makes vel.y negative every step, so standing still counts as landing. A head
		// bump is not grounded.
		grounded = hit != null && vel.y < 0;
		if (hit != null) {
			box.y = vel.y < 0 ? hit.y + hit.height : hit.y - box.height;
			vel.y = 0;
		}
		pos.set(small ? box.x : box.x + .5f, box.y);

		if (cellIn(box, true) != null) {
			setState(4);
		}
	}

	/**
	 * After a move sideways, puts r back against the first solid thing it overlaps, on the side
	 * vel.x moves from.
	 */
	private void stopX(Rectangle r, Rectangle self) {
		Rectangle hit = solid(r, self);
		if (hit != null) {
			r.x = vel.x > 0 ? hit.x - r.width : hit.x + hit.width;
		}
	}

	private Rectangle box(boolean small) {
		return small ? bounds.set(pos.x, pos.y, 1, 1) : bounds.set(pos.x - .5f, pos.y, 1.5f, 1.5f);
	}

	/**
	 * The first solid thing r overlaps: a TILE cell, the lock, or a platform other than self.
	 */
	private Rectangle solid(Rectangle r, Rectangle self) {
		Rectangle hit = cellIn(r, false);
		for (int i = 0; i < map.platforms.size && hit == null; i++) {
			Rectangle p = map.platforms.get(i).bounds;
			if (p != self && p.overlaps(r)) {
				hit = p;
			}
		}
		return hit;
	}

	/**
	 * The first cell r overlaps that kills (deadly) or that is solid: a TILE, or the lock at (42,101)
	 * that MapRenderer draws until key[4]. Cells are world x and y; tiles holds image rows.
	 */
	private Rectangle cellIn(Rectangle r, boolean deadly) {
		// r must lie inside the map, or tiles is indexed out of range.
		for (int x = (int)r.x; x < r.x + r.width; x++) {
			for (int y = (int)r.y; y < r.y + r.height; y++) {
				int tile = map.tiles[x][map.tiles[0].length - 1 - y];
				// The ternary binds loosest, so the lock counts only as solid, never as deadly.
				if (deadly ? map.isDeadly(tile) : map.match(tile, Map.TILE) || !key[4] && x == 42 && y == 101) {
					return cell.set(x, y, 1, 1);
				}
			}
		}
		return null;
	}

	private void setState(int state) {
		if (this.state != state) {
			this.state = state;
			stateTime = 0;
		}
	}
}
