// Stand-in for the payment service (charge, monthly package, recharge; billing is not rebuilt):
// every payment answers unpaid, unless a test has set nextPaid for the next one.
package pay;

public class Payment {
    /** Whether the next payment is answered paid. Set only by tests; each payment resets it. */
    public static volatile boolean nextPaid;

    /** Pays for the product (its name and price); true when paid. */
    public static boolean pay(String product) {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }
}
