/*
 * Application subclass with no members, so it behaves as the default application object.
 */
package net.dalvelix.parking;

import android.app.Application;

public class Parking extends Application {
}
