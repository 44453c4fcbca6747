/*
 * Compile-time build constants for the scene module: its library package name, build type, debug
 * flag, and version name and code.
 */
package com.velsania.scene.xiaoman;

public final class ModuleBuildConfig {

	public static final String LIBRARY_PACKAGE_NAME = "com.obraren.content.xiaoman.scene";
	public static final String BUILD_TYPE = "release";
	public static final boolean DEBUG = false;
	public static final String VERSION_NAME = "2.1.3.4.1";
	public static final int VERSION_CODE = 214;
}
