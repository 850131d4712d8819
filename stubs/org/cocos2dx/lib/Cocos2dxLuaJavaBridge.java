/*
 * Stand-in for the Cocos2d-x engine's Lua-Java bridge (luaj; native in the engine). There is no Lua
 * here: what Lua would receive is printed and kept in order in received.
 */
package org.cocos2dx.lib;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxLuaJavaBridge {

	/** Every string handed to a Lua function, oldest first. */
	public static final List<String> received = new CopyOnWriteArrayList<String>();

	public static int retainLuaFunction(int luaFunctionId) {
		return 1;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		return 0;
	}

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		System.out.println("[Lua " + luaFunctionId + "] <- " + value);
		received.add(value);
		return 0;
	}
}
