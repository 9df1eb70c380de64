/*
 * Part of the stand-in server (see StandInServer): goods, prices, messages and the distribution page.
 */
package server;

class GoodsApi {

    static void register(StandInServer s) {
    }
}
