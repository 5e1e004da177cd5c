/*
 * Application subclass with no added behaviour, so the platform's default application lifecycle
 * applies unchanged.
 */
package com.lorredex.mbs.saman;

import android.app.Application;

public class SamanMBSApplication extends Application {

}
