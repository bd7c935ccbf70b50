/*
 * Stand-in backend: approvals, exit/entry recognition, booked inspection.
 */
package server;

class CheckRoutes {

    static void register(StandInServer s) {
    }
}
