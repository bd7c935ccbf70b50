/*
 * Stand-in backend: wash authorisation, wash check-in, meal tickets and the outside VIN-recognition API.
 */
package server;

class WashRoutes {

    static void register(StandInServer s) {
    }
}
