/*
 * Single-method callback that receives a result of type E.
 */
package common;

public interface Task<E> {
    void execute(E result);
}
