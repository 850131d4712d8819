/*
 * Stand-in for the game engine's native Lua traceback call (a custom native add-on to Cocos2d-x).
 * No Lua runs here, so the traceback names the stand-in.
 */
package org.cocos2dx.lib;

public class Cocos2dxLuaEngine {

	public static String nativeGetLuaTraceBack() {
		return "stack traceback:\n\t[stand-in engine]: no Lua running";
	}
}
