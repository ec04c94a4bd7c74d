/*
 * Sends a code and text to a named Lua global function as one string: code 1 with "u1" gives
 * "1#u1".
 */
package com.game.core;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class GameHelper {
	// Calls the game's global Lua function with code and value joined by '#', as the game joins its fields.
	public static void callLuaFunction(String function, int code, String value) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(function, code + "#" + value);
	}
}
