// Stand-in for the compiled no-argument function under its short name: a Supplier whose body is a().
package unnamed;

public interface rr0 extends Supplier {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
