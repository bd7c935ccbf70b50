/*
 * Stand-in backend: insurance orders, work orders, mall goods.
 */
package server;

class InsureRoutes {

    static void register(StandInServer s) {
    }
}
