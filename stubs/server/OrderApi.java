/*
 * Part of the stand-in server (see StandInServer): orders, shipping, logistics collections and settlements.
 */
package server;

class OrderApi {

    static void register(StandInServer s) {
    }
}
