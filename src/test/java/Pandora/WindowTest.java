package Pandora;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mockStatic;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.mockito.MockedStatic;

/** A test of the running window, its dialogs answered by the test. */
abstract class WindowTest {

	MockedStatic<JOptionPane> dialogs;
	Driver d;

	@BeforeEach
	void mockDialogs() {
		// A static mock is per test and must be closed before the next test mocks JOptionPane
		// again.
		dialogs = mockStatic(JOptionPane.class);
	}

	@AfterEach
	void close() {
		dialogs.close();
		if (d != null)
			d.close();
	}

	/** Answers each option dialog with the option of this index. */
	void answerOption(int answer) {
		// The stub holds for every later call until it is stubbed again.
		dialogs.when(() -> JOptionPane.showOptionDialog(any(), any(), any(), anyInt(), anyInt(), any(), any(), any()))
				.thenReturn(answer);
	}

	/** Answers each input dialog with this text, then the next ones given. */
	void answerInput(String input, String... next) {
		dialogs.when(() -> JOptionPane.showInputDialog(any(), any(), any(), anyInt(), any(), any(), any()))
				.thenReturn(input, (Object[]) next);
	}

	/** Whether an error dialog showed this message. */
	void assertRefused(String message) {
		dialogs.verify(() -> JOptionPane.showMessageDialog(any(), eq(message), any(), anyInt()));
		// Cleared so that a later check sees only new dialogs.
		dialogs.clearInvocations();
	}

}
