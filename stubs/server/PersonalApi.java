/*
 * Part of the stand-in server (see StandInServer): the personal centre: base info, profile, logout, feedback and help.
 */
package server;

class PersonalApi {

    static void register(StandInServer s) {
    }
}
