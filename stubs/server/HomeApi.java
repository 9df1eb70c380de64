/*
 * Part of the stand-in server (see StandInServer): the home dashboard, its notice strip and message receipts, dealers, members and sales statistics.
 */
package server;

class HomeApi {

    static void register(StandInServer s) {
    }
}
