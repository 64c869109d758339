/*
 * Checks that formatting GET_IMAGE_NOT_ID puts the four already-quoted values into their places
 * while its strftime pattern comes out as '%Y-%m-%d'.
 */
package com.evroro.pgapp;

import static org.junit.Assert.assertEquals;

import com.evroro.pgapp.api.EndPoints;

import org.junit.Test;

public class EndPointsTest {

    @Test
    public void imageQueryKeepsItsDatePatternWhenFormatted() {
        assertEquals("SELECT ImageName, TypeOfShootID, SessionTime FROM OutletPicsTracking WHERE CustCode='C1' AND UserCodE='U1' AND CpnyCode='P1' AND strftime('%Y-%m-%d',VisitDate)='2026-12-01';",
                String.format(EndPoints.GET_IMAGE_NOT_ID, "'C1'", "'U1'", "'P1'", "'2026-12-01'"));
    }
}
