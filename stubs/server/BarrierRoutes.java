/*
 * Stand-in backend: barrier: yard, gate, exit notes, orders, assessments, customers.
 */
package server;

class BarrierRoutes {

    static void register(StandInServer s) {
    }
}
