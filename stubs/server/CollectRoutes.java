/*
 * Stand-in backend: business collection, coupon redemption, exit-voucher confirmation, deposits, file upload.
 */
package server;

class CollectRoutes {

    static void register(StandInServer s) {
    }
}
