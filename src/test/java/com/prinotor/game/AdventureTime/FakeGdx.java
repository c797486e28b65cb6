/*
 * Sets the libGDX globals a test needs: the real file system, plus an application and input
 * answered by a dynamic proxy. Tests choose the held keys with press, and the proxy's isKeyPressed
 * reads them.
 */
package com.prinotor.game.AdventureTime;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Keys held by a test, read through Gdx.input; a quiet Gdx.app and the real Gdx.files for Map.
 */
class FakeGdx {
	/**
	 * Written by the test thread through press and read by whichever thread polls input, so it is
	 * a concurrent set.
	 */
	static final Set<Integer> pressed = ConcurrentHashMap.newKeySet();

	static void input() {
		// StartTest calls this again once the application has started, because starting it
		// replaces Gdx.input.
		Gdx.input = proxy(Input.class);
	}

	static void load() {
		GdxNativesLoader.load();
		Gdx.files = new LwjglFiles();
		Gdx.app = proxy(Application.class);
		input();
	}

	static void press(Integer... keys) {
		pressed.clear();
		pressed.addAll(Arrays.asList(keys));
	}

	@SuppressWarnings("unchecked")
	static <T> T proxy(Class<T> type) {
		return (T)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
			if (m.getName().equals("isKeyPressed")) {
				int key = (Integer)args[0];
				// ANY_KEY is true while any key is held. Every other method returns false, zero or
				// null by its return type, so calls such as Gdx.app.log do nothing.
				return key == Keys.ANY_KEY ? !pressed.isEmpty() : pressed.contains(key);
			}
			Class<?> r = m.getReturnType();
			return r == boolean.class ? (Object)false : r == int.class ? (Object)0 : r == float.class ? (Object)0f : null;
		});
	}
}
