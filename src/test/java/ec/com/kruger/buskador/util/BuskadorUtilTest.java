/*
 * Checks the number, string and date helpers of BuskadorUtil against fixed inputs and expected
 * outputs.
 */
package ec.com.kruger.buskador.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Utilitarios de numeros, cadenas y fechas.
 */
public class BuskadorUtilTest {

	@Test
	public void mainCorreHastaElFinal() throws Exception {
		BuskadorUtil.main(new String[0]);
	}

	@Test
	public void numerosConDosDecimales() throws Exception {
		// The last two digits are read as decimals, so 345126 becomes 3451.26. The reverse
		// formatting multiplies by 100 and rounds: 34.567 gives 3456.7, which becomes "3457".
		assertEquals(3451.26, BuskadorUtil.stringToFormatDouble("0000000345126"), 0);
		assertEquals("3490", BuskadorUtil.doubleToFormatString(34.9));
		assertEquals("3457", BuskadorUtil.doubleToFormatString(34.567));
		try {
			BuskadorUtil.stringToFormatDouble("12a4");
			fail();
		} catch (Exception ex) {
			assertEquals("La cadena contiene caracteres no numéricos 12a4", ex.getMessage());
		}
	}

	@Test
	public void cadenas() throws Exception {
		assertEquals("'ACT','REM','CDE'", BuskadorUtil.returnAposString("ACT,REM,CDE"));
		// The arguments are the fill character, the side (L for left) and the total length: "2015"
		// padded on the left with "0" to 6 characters gives "002015".
		assertEquals("002015", BuskadorUtil.fillString("2015", "0", "L", 6));
		assertEquals("510200", BuskadorUtil.reverseString("002015"));
		assertEquals("abc", BuskadorUtil.removeBlankSpace(" a b c "));
	}

	@Test
	public void fechas() throws Exception {
		// 2015 is not a leap year, so 31 days of January plus 28 of February make 59.
		assertEquals(59, BuskadorUtil.returnDateDiff("2015-01-01", "2015-03-01"));
		assertEquals("2015-02-28", BuskadorUtil.parseDateToString(
				BuskadorUtil.addMonthToDate(BuskadorUtil.parseStringToDate("2015-01-31"), 1)));
		assertEquals("2016-01-05", BuskadorUtil.parseDateToString(
				BuskadorUtil.returnDateAdd(BuskadorUtil.parseStringToDate("2015-12-31"), "d", 5)));
	}
}
