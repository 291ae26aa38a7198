/*
 * One drag sample: the pointer's screen y and its time in milliseconds.
 */
package demo.bje;

public class BJEMouseEvent {

	public BJEMouseEvent() {
	}
	int y;
	long when;
}
