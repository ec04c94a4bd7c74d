// Stand-in for the Cocos2d-x engine's Lua bridge, which is not rebuilt: it prints each call.
package org.cocos2dx.lib;

public class Cocos2dxLuaJavaBridge {
	/**
	 * Only prints and gives 0; in Cocos2d-x this call runs the named Lua global function.
	 */
	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		System.out.println("lua " + luaFunctionName + "(" + value + ")");
		return 0;
	}
}
