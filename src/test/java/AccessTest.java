/*
 * Checks the host's access functions and form pre-process checks against fixture data that is
 * reloaded before each test. Host.call takes a function name, a space and request parameters in
 * query form, and returns what the function answered. The access helper gathers the answers for
 * several requests in order, so one assertion can compare them as a list. Pre-process checks
 * answer a map whose "Action" is "Continue" or "Stop", and a "Stop" map also carries the
 * "Message".
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AccessTest {

    /**
     * Reloads the fixture before every test, so each test starts from the same data whatever other
     * tests edited.
     */
    @BeforeEach
    void load() throws Exception {
        Host.load();
    }

    /** The answers of one access function, one call per request. */
    private static List<Object> access(String function, String... requests) throws Exception {
        List<Object> answers = new java.util.ArrayList<Object>();
        for (String request : requests) {
            answers.add(Host.call(function + " " + request));
        }
        return answers;
    }

    @Test
    void accessFunctionsFollowTheElementsData() throws Exception {
        // Most expectations pair a request answered true with one answered false, so a function
        // that gives the same answer for every element fails.
        assertEquals(List.of(true, false), access("accessFunctionBasicAttr", "objectId=A_STR&parentOID=T_SPA&mode=", "objectId=A_STR&parentOID=T_ROOT&mode="));
        assertEquals(List.of(true, false), access("accessFunctionEditIndexationAttr", "objectId=A_STR&mode=edit", "objectId=A_REAL&mode=edit"));
        // The request "x=1" names no element, so this fixes the answer given without one.
        assertEquals(List.of(false), access("access3DXMLExportableAttributes", "x=1"));
        assertEquals(List.of(true, false), access("accessFunctionUnitsAttr", "objectId=A_REAL", "objectId=A_STR"));
        assertEquals(List.of(false), access("accessNLSEditor", "x=1"));
        assertEquals(List.of(true, false), access("accessExtensionsScope", "rowIds=E_CUST", "rowIds=E_CUSTSUB"));
        // The expected answers are the reverse of accessExtensionsScope for the same two rowIds.
        assertEquals(List.of(false, true), access("accessExtensionsScopeInfo", "rowIds=E_CUST", "rowIds=E_CUSTSUB"));
        assertEquals(List.of(true, false), access("accessEditExtensionsScope", "objectId=E_CUST", "objectId=E_CUSTSUB"));
        assertEquals(List.of(true, false), access("accessEditMultiValAttributes", "objectId=A_STR&parentOID=T_SPA&mode=edit", "objectId=A_REAL&parentOID=T_SPA&mode=edit"));
        assertEquals(List.of(true), access("accessNewMultiValAttributes", "x=1"));
        assertEquals(List.of(true, false, true), access("accessUKColumnForTypeAttributes", "objectId=T_SPA", "objectId=E_CUST", "objectId=E_DEPL"));
        assertEquals(List.of(false, true), access("accessUKEditAttributes", "objectId=UK_ON", "objectId=E_DEPL"));
        assertEquals(List.of(true, false), access("accessNewDeploymentConstrainedAttr", "objectId=UK_ON", "objectId=E_DEPL"));
        assertEquals(List.of(false, true), access("accessExtEditScopes", "objectId=UK_ON", "objectId=E_DEPL"));
        assertEquals(List.of(true, false), access("accessEditTypes", "objectId=T_SPA", "objectId=T_A"));
        // For T_A, the form NewCustoTypeForm alone turns the answer from false to true.
        assertEquals(List.of(true, false, true, true), access("accessIconName", "objectId=T_SPA&form=x", "objectId=T_A&form=x", "objectId=T_A&form=NewCustoTypeForm", "objectId=E_BASE&form=x"));
        assertEquals(List.of(true, false), access("accessCreateInstanceName", "objectId=T_SPA", "objectId=T_B"));
    }

    @Test
    void licenceGatedCommandsAreRefusedWithoutALicence() throws Exception {
        // Every licence-gated command must answer false; the command name is the assertion
        // message, so a failure names the command.
        for (String command : new String[] { "isCATNLSAvailable", "isMaskCmdAvailable", "isDMAAvailable", "isKWDAvailable", "isUKAvailable", "isBREditorAvailable" }) {
            assertEquals(false, Host.call(command + " x=1"), command);
        }
    }

    @Test
    void preProcessChecksStopOnALockedPackageAndContinueOtherwise() throws Exception {
        assertEquals(Map.of("Action", "Continue"), Host.call("isPackageEditable paramMap.objectId=T_SPA&requestMap.parentOID=P_SPEC"));
        // The message text is compared exactly, including its runs of dashes and spaces and its
        // trailing space.
        assertEquals(Map.of("Action", "Stop", "Message", "-----  Read-only package ! -----  Type 'LKA' cannot be specialized in the package: Locked "),
                Host.call("isPackageEditable paramMap.objectId=T_LK&requestMap.parentOID=P_LOCKED"));
        assertEquals(Map.of("Action", "Continue"), Host.call("isDeplPackageEditable parentOID=P_DEPL"));
        assertEquals(Map.of("Action", "Stop", "Message", "-----  Read-only package ! -----  Uniqueness key cannot be created in the package: Base "),
                Host.call("isDeplPackageEditableForUK parentOID=P_BASE"));
        assertEquals(Map.of("Action", "Continue"), Host.call("isAttributeEditable paramMap.objectId=A_STR"));
        assertEquals(Map.of("Action", "Stop", "Message", "This attribute is imported and cannot be modified"), Host.call("isAttributeEditable paramMap.objectId=A_LK"));
        // Only "Action" is compared here, so any message in the answer is left unchecked.
        assertEquals("Continue", ((Map) Host.call("isExtSelected paramMap.objectId=E_CUST&requestMap.parentOID=P_SPEC")).get("Action"));
        assertEquals(Map.of("Action", "Stop", "Message", "Select an extension, not a type ! "), Host.call("isExtSelected paramMap.objectId=T_SPA&requestMap.parentOID=P_SPEC"));
        assertEquals(Map.of("Action", "Continue"), Host.call("isPackageEditableForAtt paramMap.objectId=T_SPA"));
        assertEquals("Stop", ((Map) Host.call("isPackageEditableForAtt paramMap.objectId=T_LK")).get("Action"));
        // A package id where a type or an extension is needed stops with its own message.
        assertEquals(Map.of("Action", "Stop", "Message", "Select a type or an extension first"), Host.call("isPackageEditableForAtt paramMap.objectId=P_SPEC"));
        assertEquals(Map.of("Action", "Continue"), Host.call("isRefOrRepReference paramMap.objectId=T_SPA&requestMap.parentOID=P_SPEC"));
        assertEquals(Map.of("Action", "Stop", "Message", "-----  Read-only package ! -----  Type 'LKA' cannot be specialized in the package: Locked "),
                Host.call("isRefOrRepReference paramMap.objectId=T_LK&requestMap.parentOID=P_LOCKED"));
    }
}
