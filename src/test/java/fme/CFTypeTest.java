/*
 * Checks that each CFType validator's setText accepts a well-formed value and rejects a close but
 * invalid one: a NIF, a calendar date, a postal code and an e-mail address.
 */
package fme;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CFTypeTest {

	@Test
	public void validaTipos() {
		assertTrue(new CFType_NIF().setText("123456789", false));
		// Differs from the accepted NIF only in its last digit.
		assertFalse(new CFType_NIF().setText("123456780", false));
		assertTrue(new CFType_Data().setText("2024-02-29", false));
		assertFalse(new CFType_Data().setText("2023-02-30", false));
		assertTrue(new CFType_CodPostal().setText("1000-001", false));
		assertFalse(new CFType_CodPostal().setText("0999-100", false));
		assertTrue(new CFType_Email().setText("nome@dominio.pt", false));
		// The domain has no dot.
		assertFalse(new CFType_Email().setText("nome@dominio", false));
	}
}
