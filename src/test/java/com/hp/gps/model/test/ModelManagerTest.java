package com.hp.gps.model.test;

import com.hp.gps.common.GPSClipboard;
import com.hp.gps.common.test.CommonTstUtils;
import com.hp.gps.model.GPSStructureException;
import com.hp.gps.model.GPSValidationErrorObject;
import com.hp.gps.model.ModelManager;
import com.hp.gps.model.SD.SDObject;
import com.hp.gps.model.SwThingy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

/**
 * Tests the model jobs as the programs run them through ModelManager:
 * open, print and save a PSF, new PSF, the clipboard operations, and
 * validation.
 */
public class ModelManagerTest extends TestCase {
    private static final String identR = "@(#) $Revision$";
    private static final String identD = "$Date$";

    private ModelManager mm = ModelManager.getInstance();
    private String psfDir;

    public ModelManagerTest(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
        System.setProperty("GPSPRINTDATE", "false");
        psfDir = CommonTstUtils.getSandBox() + "/gps/data/psf/";
    }

    private static String print(SwThingy obj) {
        ByteArrayOutputStream buff = new ByteArrayOutputStream();
        obj.generateSpecInfo(new PrintStream(buff), obj.getObjectIndent());
        return buff.toString();
    }

    /**
     * A PSF is printed with its objects, attributes, files and comments,
     * and what is saved opens again to the same text, also where a file
     * or a link has a multi-line definition.
     */
    public void testOpenPrintSave() throws Exception {
        SwThingy psf = (SwThingy) mm.openSpec(psfDir + "sample.psf");
        String text = print(psf);
        assertTrue(text, text.indexOf("# The bundle groups both filesets\nbundle\n") > 0);
        assertTrue(text, text.indexOf("    contents SPB.RUN,r=1.0\n    contents SPB.MAN,r=1.0\n") > 0);
        assertTrue(text, text.indexOf("    tag SPB # the product\n    title \"SPB sample product\"\n") > 0);
        assertTrue(text, text.indexOf("        prerequisites SPB.MAN\n") > 0);
        assertTrue(text, text.indexOf("        corequisites SPB.MAN | SPB.RUN\n") > 0);
        assertTrue(text, text.indexOf("file -m 644 -o bin -g bin spb.conf spb.conf\n") > 0);
        assertTrue(text, text.indexOf("exclude spb.old\n") > 0);
        assertTrue(text, text.indexOf("    subproduct\n        tag Runtime\n        contents RUN\n") > 0);

        String saved = psfDir + "sampleSaved.psf";
        mm.saveSpec(psf, saved);
        assertFalse(psf.getModelModified());
        SwThingy reopened = (SwThingy) mm.openSpec(saved);
        assertEquals(text, print(reopened));

        SwThingy multiLine = (SwThingy) mm.openSpec(psfDir + "multiLineFile.psf");
        text = print(multiLine);
        assertTrue(text, text.indexOf("source spb\n        path spbrun\n") > 0);
        mm.saveSpec(multiLine, saved);
        assertEquals(text, print((SwThingy) mm.openSpec(saved)));
    }

    /**
     * A new PSF is empty but for its defaults, and takes new objects.
     */
    public void testNewSpec() throws Exception {
        SwThingy psf = mm.newSpec("new.psf");
        assertEquals("psf", psf.getObjectType());
        assertTrue(psf.getChildList().isEmpty());
        assertTrue(print(psf).indexOf("layout_version 1.0") > 0);
        SwThingy product = psf.createChild("product", "NEWP", psf);
        assertSame(psf, product.getParent());
        assertTrue(print(psf).indexOf("product\n    tag NEWP\n") > 0);
    }

    /**
     * Copy and paste add a fileset to a product, a cut fileset leaves it,
     * a paste where the object may not go is refused, delete removes a
     * vendor, and a clone prints as its original (less the comment lines
     * before it).
     */
    public void testClipboardJobs() throws Exception {
        SDObject psf = (SDObject) mm.openSpec(psfDir + "sample.psf");
        SDObject product = psf.getSDObject("SPB");
        SDObject man = psf.getSDObject("SPB", "MAN");
        GPSClipboard clipboard = new GPSClipboard();

        String copied = mm.copyObject(man, clipboard);
        assertTrue(copied, copied.indexOf("tag MAN") > 0);
        SwThingy pasted = (SwThingy) mm.pasteObject(product, clipboard);
        assertSame(product, pasted.getParent());
        assertEquals(3, product.getChildList("fileset").size());

        SDObject run = psf.getSDObject("SPB", "RUN");
        mm.cutObject(run, clipboard);
        assertFalse(product.getChildList().contains(run));
        assertEquals(2, product.getChildList("fileset").size());
        try {
            mm.pasteObject(psf, clipboard);
            fail("a fileset was pasted into a psf");
        } catch (GPSStructureException gpse) {
            assertEquals(0, psf.getChildList("fileset").size());
        }

        SwThingy vendor = (SwThingy) psf.getChildList("vendor").get(0);
        mm.deleteObject(vendor, false);
        assertTrue(psf.getChildList("vendor").isEmpty());

        SwThingy clone = (SwThingy) mm.cloneObject(product);
        assertNotSame(product, clone);
        assertEquals(print(product).trim(), print(clone).trim());
    }

    /**
     * A PSF that breaks the rules gives errors for the right object,
     * attribute and line; a valid one gives none.
     */
    public void testValidate() throws Exception {
        SwThingy bad = (SwThingy) mm.openSpec(psfDir + "invalid.psf");
        assertFalse(mm.validate(bad));
        List errors = (List) bad.getValidationErrorList();
        assertEquals(2, errors.size());
        Iterator i = errors.iterator();
        GPSValidationErrorObject noTag = (GPSValidationErrorObject) i.next();
        assertEquals(2, noTag.getErrorLevel());
        assertEquals("tag", noTag.getBadAttr().getName());
        assertEquals("fileset", noTag.getContainingObject().getObjectType());
        GPSValidationErrorObject notEnum = (GPSValidationErrorObject) i.next();
        assertEquals(2, notEnum.getErrorLevel());
        assertEquals("is_locatable", notEnum.getBadAttr().getName());
        assertEquals(7, notEnum.getBadAttr().getLineNum());
        assertEquals(2, bad.getValidationMessages()[2].size());

        SwThingy good = (SwThingy) mm.openSpec(psfDir + "sample.psf");
        assertTrue(mm.validate(good));
        assertTrue(good.getValidationErrorList().isEmpty());
    }
}
