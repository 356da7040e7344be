package com.hp.gps.view.gui.test;

import com.hp.gps.view.gui.GPSProject;

import junit.framework.TestCase;

/**
 * The project test is used to test the GPS Project class: its creation,
 * adding products and filesets, and returning the bundle, product and
 * fileset names.
 */
public class GPSProjectTest extends TestCase {

    /**
     * This object is used to test the GPS project
     */
    private GPSProject testProject = new GPSProject("TestBundle", "TestProduct", "TestFileSet");

    /**
     * The result values returned by each test, depending on whether the test
     * succeeds or fails.
     */
    private int ProcessOK = 0;
    private int ProcessFailed = 1;

    public GPSProjectTest(String name) {
        super(name);
    }

    /**
     * This method tests the existance of the GPS project object.
     * @return ProcessOK if the project exists, otherwise ProcessFailed.
     */
    public int GPSProjectExistanceTest(){
        try {
            if(testProject != null){
                System.out.println("The Existance test was a success!!!");
                return ProcessOK;
            }//end if
            System.out.println("The Existance test was a failure!!!");
            return ProcessFailed;
        }//end try
        //if an exception was thrown
        catch(Exception e){
            return ProcessFailed;
        }//end catch
    }//end GPSProjectExistanceTest method

    /**
     * This test adds 5 numbered products to the GPS project.
     * @return ProcessOK if all products were added, otherwise ProcessFailed.
     */
    public int GPSProductAddTest(){
        int i = 0;
        int arrayBoundary = 5;
        try{
            for (; i < arrayBoundary; i++) {
                //add the numbered product to the project
                testProject.addOneProduct("Product #" + i);
                //say that the item has been added
                System.out.println("The GPSProductAddTest has successfully added product #" + i);
            }//end for
            return ProcessOK;
        }//end try
        //if an exception was thrown
        catch(Exception e){
            return ProcessFailed;
        }//end catch
    }//end GPSProductAddTest method

    /**
     * This test adds 5 numbered filesets to the GPS project.
     * @return ProcessOK if all filesets were added, otherwise ProcessFailed.
     */
    public int GPSFilesetAddTest(){
        int i = 0;
        int arrayBoundary = 5;
        try{
            for (; i < arrayBoundary; i++) {
                //add the numbered fileset to the project
                testProject.addOneFileset("Fileset #" + i);
                //say that the item has been added
                System.out.println("The GPSFileAddTest has successfully added fileset #" + i);
            }//end for
            return ProcessOK;
        }//end try
        //if an exception was thrown
        catch(Exception e){
            return ProcessFailed;
        }//end catch
    }//end GPSFilesetAddTest method

    /**
     * This test checks that the project returns a bundle name.
     * @return ProcessOK if a bundle name is returned, otherwise ProcessFailed.
     */
    public int returnBundleNameTest(){
        try{
            if(testProject.returnBundleName() != null){
                System.out.println("The return bundle name test was a success!!!");
                System.out.println(testProject.returnBundleName());
                return ProcessOK;
            }//end if
            System.out.println("The return bundle name test was a failure!!!");
            return ProcessFailed;
        }//end try
        //if an exception was thrown
        catch(Exception e){
            System.out.println("The return bundle name test was a failure!!!");
            return ProcessFailed;
        }//end catch
    }//end returnBundleNameTest method

    /**
     * This test checks that the project returns a product name array.
     * @return ProcessOK if the array is returned, otherwise ProcessFailed.
     */
    public int GPSreturnProductNameArrayTest(){
        int i = 0;
        int arrayBoundary = 5;
        try{
            String[] tempArray = testProject.returnProductNameArray();
            if(tempArray != null){
                for (; i < arrayBoundary; i++) {
                    System.out.println("Product:" + tempArray[0]);
                }//end for
                System.out.println("The GPS return product name array test was a success!!!");
                return ProcessOK;
            }//end if
            System.out.println("The GPS return product name array test failed!!!");
            return ProcessFailed;
        }//end try
        //if an exception was thrown
        catch(Exception e){
            return ProcessFailed;
        }//end catch
    }//end GPSreturnProductNameArrayTest method

    /**
     * This test checks that the project returns a fileset name array.
     * @return ProcessOK if the array is returned, otherwise ProcessFailed.
     */
    public int GPSreturnFilesetNameArrayTest(){
        int i = 0;
        int arrayBoundary = 5;
        try{
            String[] tempArray = testProject.returnFilesetNameArray();
            if(tempArray != null){
                for (; i < arrayBoundary; i++) {
                    System.out.println("Fileset:" + tempArray[0]);
                }//end for
                System.out.println("The GPS return fileset name array test was a success!!!");
                return ProcessOK;
            }//end if
            System.out.println("The GPS return fileset name array test failed!!!");
            return ProcessFailed;
        }//end try
        //if an exception was thrown
        catch(Exception e){
            return ProcessFailed;
        }//end catch
    }//end GPSreturnFilesetNameArrayTest method

    /**
     * Runs all the project tests in order, as the suite does.
     */
    public void testProject(){
        main(null);
    }//end testProject method

    /**
     * Runs all the project tests in order, failing at the first that fails.
     */
    public static void main(String[] args){
        GPSProjectTest projectTest = new GPSProjectTest("test");
        assertEquals(projectTest.ProcessOK, projectTest.GPSProjectExistanceTest());
        assertEquals(projectTest.ProcessOK, projectTest.GPSProductAddTest());
        assertEquals(projectTest.ProcessOK, projectTest.GPSFilesetAddTest());
        assertEquals(projectTest.ProcessOK, projectTest.returnBundleNameTest());
        assertEquals(projectTest.ProcessOK, projectTest.GPSreturnProductNameArrayTest());
        assertEquals(projectTest.ProcessOK, projectTest.GPSreturnFilesetNameArrayTest());
    }//end psvm method

}//end GPS Project Tester class
