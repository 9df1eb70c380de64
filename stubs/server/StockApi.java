/*
 * Part of the stand-in server (see StandInServer): stock, stock purchase applies with their payments, and dealers' applies.
 */
package server;

class StockApi {

    static void register(StandInServer s) {
    }
}
