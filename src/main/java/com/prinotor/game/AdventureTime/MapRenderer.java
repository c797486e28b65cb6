/*
 * Draws the level each frame from a 24 by 16 world-unit camera that eases toward Jake. Static TILE
 * and SPIKES cells are baked once into SpriteCache blocks of 24 by 16 tiles, one screen's worth
 * each. render draws those blocks, then uses a SpriteBatch for everything that moves or animates,
 * reading positions and Jake's state, direction, size and stateTime from the shared Map.
 * createAnimations must run before createBlocks, because the blocks are built from the tile and
 * spikes regions.
 */
package com.prinotor.game.AdventureTime;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.math.Vector3;

public class MapRenderer {
	Map map;
	OrthographicCamera cam;
	SpriteBatch batch = new SpriteBatch();
	BitmapFont font = new BitmapFont();
	ImmediateModeRenderer10 renderer = new ImmediateModeRenderer10();
	int[][] blocks;
	TextureRegion tile;
	TextureRegion snailMsg;
	Animation jakeLeft, jakeRight, jakeJumpLeft, jakeJumpRight, jakeIdleLeft, jakeIdleRight, jakeDead, spawn, dying;
	Animation snailWave, bubblegum, finn;
	TextureRegion spikes, iceBlock, keyImg;
	
	FPSLogger fps = new FPSLogger();
	
	public MapRenderer(Map map) {
		this.map = map;
		
		cam = new OrthographicCamera(24, 16);
		cam.position.set(map.jake.pos.x, map.jake.pos.y, 0);
		// Capacity of one sprite per map cell, the most createBlocks can add.
		cache = new SpriteCache(this.map.tiles.length * this.map.tiles[0].length, false);
		// Rounds up so partial edges still get a block: a 60-wide map needs ceil(2.5) = 3 block
		// columns.
		blocks = new int[(int)Math.ceil(this.map.tiles.length/24.0f)][(int)Math.ceil(this.map.tiles[0].length/16.0f)];
		
		createAnimations();
		createBlocks();
	}
	
	private void createBlocks() {
		int w = map.tiles.length;
		int h = map.tiles[0].length;
		
		for (int blockY = 0; blockY < blocks[0].length; blockY++) {
			for (int blockX = 0; blockX < blocks.length; blockX++) {
				cache.beginCache();
				for (int y = blockY*16; y < blockY*16+16; y++) {
					for (int x = blockX*24; x < blockX*24+24; x++) {
						// Edge blocks reach past the map, and those cells are skipped.
						if (x >= w || y >= h)
							continue;
						// Image rows run downward, so row y draws at ty = h - y - 1: with h = 70,
						// row 0 lands at 69.
						int ty = h - y - 1;
						if(map.match(map.tiles[x][y], Map.TILE)) {
							cache.add(tile, x, ty, 1, 1);
						}
						if(map.match(map.tiles[x][y], Map.SPIKES)) {
							cache.add(spikes, x, ty, 1, 1);
						}
					}
				}
				
				// endCache returns the id that render later passes to cache.draw.
				blocks[blockX][blockY] = cache.endCache();
			}
		}
	}

	SpriteCache cache;
	private void createAnimations() {
		// Only the top-left 20 by 20 pixels of tile.png are used, drawn at 1 by 1 world unit.
		tile = new TextureRegion(new Texture(Gdx.files.internal("tile.png")), 0, 0, 20, 20);
		snailMsg = new TextureRegion(new Texture(Gdx.files.internal("snailsMessage.png")));
		TextureRegion[] key, iceform, spike, walking, mirrorWalking, snail;
		TextureRegion[] finnJail, bubblegumJail;
		
		Texture finnCell = new Texture(Gdx.files.internal("cell_finn.png"));
		Texture bubblegumCell = new Texture(Gdx.files.internal("cell_bubblegum.png"));
		Texture jakeWalking = new Texture(Gdx.files.internal("jakeWalking.png"));
		Texture iceblock	= new Texture(Gdx.files.internal("iceblock.png"));
		Texture keyTexture	= new Texture(Gdx.files.internal("key.png"));
		Texture spikey			= new Texture(Gdx.files.internal("spikes.png"));
		Texture snaily			= new Texture(Gdx.files.internal("snail.png"));
		
		//Building the animations:
		key = new TextureRegion(keyTexture).split(32, 27)[0];
		iceform = new TextureRegion(iceblock).split(52, 36)[0];
		spike = new TextureRegion(spikey).split(20, 20)[0];
		walking = new TextureRegion(jakeWalking).split(26, 26)[0];
		// Split again so the mirrored frames are separate region objects. Flipping the ones in
		// walking would also turn the right-facing animations.
		mirrorWalking = new TextureRegion(jakeWalking).split(26, 26)[0];
		snail = new TextureRegion(snaily).split(47, 32)[0];
		finnJail = new TextureRegion(finnCell).split(64, 62)[0];
		bubblegumJail = new TextureRegion(bubblegumCell).split(64, 62)[0];

		for (TextureRegion t : mirrorWalking) {
			t.flip(true, false);
		}
		
		for (TextureRegion t : bubblegumJail) {
			t.flip(true, false);
		}
		
		//Prisoner, walking and idle animations:
		finn	  = new Animation(0.1f, finnJail[0], finnJail[1]);
		bubblegum = new Animation(0.1f, bubblegumJail[0], bubblegumJail[1]);
		jakeRight 		= new Animation(0.1f, walking[0], walking[1], walking[2], walking[3]);
		jakeLeft  		= new Animation(0.1f, mirrorWalking[0], mirrorWalking[1], mirrorWalking[2], mirrorWalking[3]);
		jakeIdleRight = new Animation(.5f, walking[0], walking[3]);
		jakeIdleLeft  = new Animation(.5f, mirrorWalking[0], mirrorWalking[3]);
		
		//All jumping states here:
		walking = new TextureRegion(jakeWalking).split(28, 28)[1];
		mirrorWalking = new TextureRegion(jakeWalking).split(28, 28)[1];
		for (TextureRegion t : mirrorWalking) {
			t.flip(true, false);
		}
		spikes = spike[0];
		jakeJumpRight = new Animation(0.1f, walking[0], walking[1]);
		jakeJumpLeft  = new Animation(0.1f, mirrorWalking[0], mirrorWalking[1]);
		
		iceBlock = iceform[0];
		keyImg = key[0];
		// Spawn and dying reuse the idle-right frames, which renderJake plays without looping.
		spawn = jakeIdleRight;
		dying = jakeIdleRight;
		snailWave = new Animation(0.5f, snail[0], snail[1]);
	}
	
	float stateTime = 0;
	Vector3 lerpTarget = new Vector3(); 
	public void render (float delta) {
		cam.position.lerp(lerpTarget.set(map.jake.pos.x, map.jake.pos.y, 0), 2 * delta);
		cam.update();
		
		cache.setProjectionMatrix(cam.combined);
		Gdx.gl.glDisable(GL10.GL_BLEND);
		cache.begin();
		// Draws a fixed 6 by 4 grid of blocks, so blocks must have at least that many columns and
		// rows.
		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 6; x++) {
				cache.draw(blocks[x][y]);
			}
		}
		cache.end();
		
		
		// Drives the prisoner and snail animations. Jake's frames use his own stateTime.
		stateTime += delta;
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
			// Later draws cover earlier ones, so platforms, keys and the lock appear over Jake.
			renderPrisoners();
			renderJake();
			renderSnail();
			renderPlatforms();
			renderKeys();
			renderLock();
		batch.end();
	}
	
	private void renderPrisoners() {
		batch.draw(finn.getKeyFrame(stateTime, true), map.finn.pos.x, map.finn.pos.y, 4, 3);
		batch.draw(bubblegum.getKeyFrame(stateTime, true), map.bubblegum.pos.x, map.bubblegum.pos.y, 4, 3);
	}
	
	private void renderLock() {
		// The lock stays at fixed tile (42, 101) until the fifth key flag is set.
		if (!map.jake.key[4])
			batch.draw(tile, 42f, 101f, 1, 1);
	}

	private void renderSnail() {
		batch.draw(snailWave.getKeyFrame(stateTime, true), map.snail.pos.x, map.snail.pos.y, 1, 1);
		if (map.jake.talk) {
			batch.draw(snailMsg, map.snail.pos.x - 2, map.snail.pos.y + 2, 4, 4);
		}
	}

	private void renderPlatforms() {
		for (int i = 0;  i < map.platforms.size; i++) {
			// Origin (1, 1) with x scale 1.25 grows the block leftward from x + 1.25, so it spans
			// bounds.x to bounds.x + 1.25 and one unit up from bounds.y.
			batch.draw(iceBlock, map.platforms.get(i).bounds.x + .25f, map.platforms.get(i).bounds.y, 1, 1,
					1, 1, 1.25f, 1, 0);
		}
	}
	
	private void renderKeys() {
		for (int i = 0; i < map.keys.size; i++) {
			batch.draw(keyImg, map.keys.get(i).bounds.x, map.keys.get(i).bounds.y, 1, 1);
		}
	}
	
	private void renderJake() {
		// Only states 0 to 4 pick an animation; any other state leaves anim null when drawn.
		Animation anim = null;
		boolean loop = true;
		// walking
		if (map.jake.state == 1) {
			if (map.jake.dir == -1) {
				anim = jakeLeft;
			} else {
				anim = jakeRight;
			}
		}
		// idle
		if (map.jake.state == 0) {
			if (map.jake.dir == -1) {
				anim = jakeIdleLeft;
			} else {
				anim = jakeIdleRight;
			}
		}
		// jumping
		if(map.jake.state == 2) {
			if (map.jake.dir == -1) {
				anim = jakeJumpLeft;
			} else {
				anim = jakeJumpRight;
			}
		}
		// spawning
		if (map.jake.state == 3) {
			anim = spawn;
			loop = false;
		}
		// dying
		if (map.jake.state == 4) {
			anim = dying;
			loop = false;
		}
		if (map.jake.small) {
			batch.draw(anim.getKeyFrame(map.jake.stateTime, loop), map.jake.pos.x, map.jake.pos.y, 1, 1);
		} else {
			// Large Jake scales 1.5 about origin (1, 1) from pos.y + .5, so he spans pos.x - .5 to
			// pos.x + 1 and pos.y to pos.y + 1.5.
			batch.draw(anim.getKeyFrame(map.jake.stateTime, loop), map.jake.pos.x, map.jake.pos.y + .5f, 1, 1, 1, 1, 1.5f, 1.5f, 0);
		}
	}
	
	public void dispose() {
		cache.dispose();
		batch.dispose();
		
		tile.getTexture().dispose();
		iceBlock.getTexture().dispose();
		keyImg.getTexture().dispose();
		spikes.getTexture().dispose();
		snailMsg.getTexture().dispose();
		// Each texture is freed once through one region cut from it. jakeRight's frame reaches the
		// sheet behind every Jake animation.
		finn.getKeyFrame(0).getTexture().dispose();
		bubblegum.getKeyFrame(0).getTexture().dispose();
		jakeRight.getKeyFrame(0).getTexture().dispose();
		snailWave.getKeyFrame(0).getTexture().dispose();
		font.dispose();
		renderer.dispose();
	}
}
