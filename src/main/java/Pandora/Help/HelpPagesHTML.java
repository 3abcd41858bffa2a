/*
 * Loads the HTML bodies of the help pages from disk when the class is first used, then, on
 * construction, pairs each body with a title and a keyword list to form HelpAccessProcedures
 * entries collected in the static files list. The static readers run in declaration order during
 * class initialization, so every body string is fixed before any instance exists. getBody and
 * getKWs search files by title, ignoring case, and find nothing until the constructor has run at
 * least once. All state is static: the keyword lists, the entry fields and files are shared by
 * every instance and grow with each construction.
 */
package Pandora.Help;

import java.util.LinkedList;

/**
 * Holds no instance state of its own; creating an instance is what fills the shared registry, so
 * one must be constructed before any lookup can return a result.
 */
public class HelpPagesHTML {
    /**
     * Search list for getBody and getKWs, scanned in insertion order; it holds one element per
     * files.add call in the constructor, which adds 38 each time it runs, so repeated construction
     * keeps appending.
     */
    public static final LinkedList<HelpAccessProcedures> files = new LinkedList<>();

    //HTML reader
    private static TextFileReader inputGuideReader = new TextFileReader("./src/main/resources/Pandora/Help/InputGuide.html");
    /**
     * Public body of the input guide page, read at class initialization like the rule pages; no
     * entry in files wraps it, so getBody cannot find it and it has to be read from this field
     * directly.
     */
    public static final String InputGuideBody = inputGuideReader.show();

    //Rules HTML
    private static TextFileReader andEliminationReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/and_elimination.html");
    /**
     * The paths are relative to the process working directory, not to the class or the jar: they
     * name the shipped pages from the project folder. Launching from another directory makes each
     * body null.
     */
    private static final String AndEliminationBody = andEliminationReader.show();
    /**
     * Each reader and body pair below has the same shape: the reader reads its whole file in its
     * own constructor and prints the working directory each time, and the body field captures
     * show() once, so later edits to a file on disk are not picked up while the class stays
     * loaded.
     */
    private static TextFileReader andIntroductionReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/and_introduction.html");
    private static final String AndIntroductionBody = andIntroductionReader.show();
    private static TextFileReader arrowEliminationReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/arrow_elimination.html");
    private static final String ArrowEliminationBody = arrowEliminationReader.show();
    private static TextFileReader arrowIntroductionReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/arrow_introduction.html");
    private static final String ArrowIntroductionBody = arrowIntroductionReader.show();
    private static TextFileReader bottomEliminationReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/bottom_elimination.html");
    /**
     * The bottom_elimination.html page becomes the body of the Falsity Elimination entry built in
     * the constructor.
     */
    private static final String FalsityEliminationBody = bottomEliminationReader.show();
    private static TextFileReader EqualitySubstitutionReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/equality_substitution.html");
    private static final String EqualitySubstitutionBody = EqualitySubstitutionReader.show();
    private static TextFileReader ExistsEliminationReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/exists_elimination.html");
    private static final String ExistsEliminationBody = ExistsEliminationReader.show();
    private static TextFileReader ExistsIntroductionReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/exists_introduction.html");
    private static final String ExistsIntroductionBody = ExistsIntroductionReader.show();
    /**
     * Likewise, bottom_introduction.html supplies the body of the Falsity Introduction entry.
     */
    private static TextFileReader FalsityIntroductionReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/bottom_introduction.html");
    private static final String FalsityIntroductionBody = FalsityIntroductionReader.show();
    private static TextFileReader ForallArrowEliminationReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/for_all_arrow_elimination.html");
    private static final String ForallArrowEliminationBody = ForallArrowEliminationReader.show();
    private static TextFileReader ForallArrowIntroductionReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/for_all_arrow_introduction.html");
    private static final String ForallArrowIntroductionBody = ForallArrowIntroductionReader.show();
    private static TextFileReader ForallEliminationReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/for_all_elimination.html");
    private static final String ForallEliminationBody = ForallEliminationReader.show();
    private static TextFileReader ForallIntroductionReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/for_all_introduction.html");
    private static final String ForallIntroductionBody = ForallIntroductionReader.show();
    private static TextFileReader ForallTickReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/for_all_tick.html");
    private static final String ForallTickBody = ForallTickReader.show();
    private static TextFileReader IffEliminationReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/iff_elimination.html");
    private static final String IffEliminationBody = IffEliminationReader.show();
    private static TextFileReader IffIntroductionReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/iff_introduction.html");
    private static final String IffIntroductionBody = IffIntroductionReader.show();
    private static TextFileReader IffEliminationDerivedReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/iff_elimination_derived.html");
    private static final String IffEliminationDerivedBody = IffEliminationDerivedReader.show();
    private static TextFileReader IffIntroductionDerivedReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/iff_introduction_derived.html");
    private static final String IffIntroductionDerivedBody = IffIntroductionDerivedReader.show();
    private static TextFileReader EMReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/law_of_excluded_middle.html");
    private static final String EMBody = EMReader.show();
    private static TextFileReader LemmaReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/lemma.html");
    private static final String LemmaBody = LemmaReader.show();
    private static TextFileReader NotEliminationReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/not_elimination.html");
    private static final String NotEliminationBody = NotEliminationReader.show();
    private static TextFileReader NotIntroductionReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/not_introduction.html");
    private static final String NotIntroductionBody = NotIntroductionReader.show();
    private static TextFileReader NotNotReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/not_not_elimination.html");
    private static final String NotNotBody = NotNotReader.show();
    private static TextFileReader OrEliminationReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/or_elimination.html");
    private static final String OrEliminationBody = OrEliminationReader.show();
    private static TextFileReader OrIntroductionReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/or_introduction.html");
    private static final String OrIntroductionBody = OrIntroductionReader.show();
    /**
     * The file name carries the parenthesised suffix literally, and the path must match the
     * shipped name character for character, with letter case too on case-sensitive file systems;
     * the reflexivity path below follows the same rule.
     */
    private static TextFileReader PCReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/proof_by_contradiction_(pc).html");
    private static final String PCBody = PCReader.show();
    private static TextFileReader reflexivityReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/reflex_(x=x).html");
    private static final String ReflexivityBody = reflexivityReader.show();
    private static TextFileReader tickReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/tick.html");
    private static final String TickBody = tickReader.show();
    private static TextFileReader topIntroductionReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/top_introduction.html");
    private static final String TopIntroductionBody = topIntroductionReader.show();
    private static TextFileReader TMReader = new TextFileReader("./src/main/resources/Pandora/Help/help/Rules/trust_me.html");
    private static final String TMBody = TMReader.show();


    //Keywords
    public static final LinkedList<String> AndEliminationKW = new LinkedList<String>();
    /**
     * Keyword lists are shared static objects, empty until the constructor adds their tag; the
     * same list objects are then passed to the entries. Every construction adds the tag again, so
     * after two instances AndEliminationKW holds rules, rules.
     */
    public static final LinkedList<String> AndIntroductionKW = new LinkedList<String>();
    public static final LinkedList<String> ArrowEliminationKW = new LinkedList<String>();
    public static final LinkedList<String> ArrowIntroductionKW = new LinkedList<String>();
    public static final LinkedList<String> BottomEliminationKW = new LinkedList<String>();
    public static final LinkedList<String> EqualitySubstitutionKW = new LinkedList<String>();
    public static final LinkedList<String> ExistsEliminationKW = new LinkedList<String>();
    public static final LinkedList<String> ExistsIntroductionKW = new LinkedList<String>();
    public static final LinkedList<String> FalsityEliminationKW = new LinkedList<String>();
    public static final LinkedList<String> FalsityIntroductionKW = new LinkedList<String>();
    public static final LinkedList<String> ForallArrowEliminationKW = new LinkedList<String>();
    public static final LinkedList<String> ForallArrowIntroductionKW = new LinkedList<String>();
    public static final LinkedList<String> ForallEliminationKW = new LinkedList<String>();
    public static final LinkedList<String> ForallIntroductionKW = new LinkedList<String>();
    public static final LinkedList<String> ForallTickKW = new LinkedList<String>();
    public static final LinkedList<String> IffEliminationKW = new LinkedList<String>();
    public static final LinkedList<String> IffIntroductionKW = new LinkedList<String>();
    public static final LinkedList<String> IffEliminationDerivedKW = new LinkedList<String>();
    public static final LinkedList<String> IffIntroductionDerivedKW = new LinkedList<String>();
    public static final LinkedList<String> EMKW = new LinkedList<String>();
    public static final LinkedList<String> LemmaKW = new LinkedList<String>();
    public static final LinkedList<String> NotEliminationKW = new LinkedList<String>();
    public static final LinkedList<String> NotIntroductionKW = new LinkedList<String>();
    public static final LinkedList<String> NotNotKW = new LinkedList<String>();
    public static final LinkedList<String> OrEliminationKW = new LinkedList<String>();
    public static final LinkedList<String> OrIntroductionKW = new LinkedList<String>();
    public static final LinkedList<String> PCKW = new LinkedList<String>();
    public static final LinkedList<String> ReflexivityKW = new LinkedList<String>();
    public static final LinkedList<String> TickKW = new LinkedList<String>();
    public static final LinkedList<String> TopIntroductionKW = new LinkedList<String>();
    public static final LinkedList<String> TMKW = new LinkedList<String>();
    /**
     * The six menu-page lists get the tag menus rather than rules, which separates them by keyword
     * from the 31 rule-page lists tagged in the constructor.
     */
    public static final LinkedList<String> fileKW = new LinkedList<String>();
    public static final LinkedList<String> editKW = new LinkedList<String>();
    public static final LinkedList<String> viewKW = new LinkedList<String>();
    public static final LinkedList<String> applyKW = new LinkedList<String>();
    public static final LinkedList<String> optionsKW = new LinkedList<String>();
    public static final LinkedList<String> helpKW = new LinkedList<String>();
    /**
     * The only list given two keywords, conjunction and disjunction.
     */
    public static final LinkedList<String> basicConceptsKW = new LinkedList<String>();

    //Help files
    public static HelpAccessProcedures AndEliminationFile;
    /**
     * Entry fields stay null until an instance is constructed. Each construction reassigns them to
     * fresh objects, while files keeps the earlier objects as well.
     */
    public static HelpAccessProcedures AndIntroductionFile;
    public static HelpAccessProcedures ArrowEliminationFile;
    public static HelpAccessProcedures ArrowIntroductionFile;
    public static HelpAccessProcedures BottomEliminationFile;
    public static HelpAccessProcedures EqualitySubstitutionFile;
    public static HelpAccessProcedures ExistsEliminationFile;
    public static HelpAccessProcedures ExistsIntroductionFile;
    public static HelpAccessProcedures FalsityEliminationFile;
    public static HelpAccessProcedures FalsityIntroductionFile;
    public static HelpAccessProcedures ForallArrowEliminationFile;
    public static HelpAccessProcedures ForallArrowIntroductionFile;
    public static HelpAccessProcedures ForallEliminationFile;
    public static HelpAccessProcedures ForallIntroductionFile;
    public static HelpAccessProcedures ForallTickFile;
    public static HelpAccessProcedures IffEliminationFile;
    public static HelpAccessProcedures IffIntroductionFile;
    public static HelpAccessProcedures IffEliminationDerivedFile;
    public static HelpAccessProcedures IffIntroductionDerivedFile;
    public static HelpAccessProcedures EMFile;
    public static HelpAccessProcedures LemmaFile;
    public static HelpAccessProcedures NotEliminationFile;
    public static HelpAccessProcedures NotIntroductionFile;
    public static HelpAccessProcedures NotNotFile;
    public static HelpAccessProcedures OrEliminationFile;
    public static HelpAccessProcedures OrIntroductionFile;
    public static HelpAccessProcedures PCFile;
    public static HelpAccessProcedures ReflexivityFile;
    public static HelpAccessProcedures TickFile;
    public static HelpAccessProcedures TopIntroductionFile;
    public static HelpAccessProcedures TMFile;
    /**
     * The menu and basic concepts entries get a fixed short string as their body, not HTML read
     * from disk.
     */
    public static HelpAccessProcedures fileFile;
    public static HelpAccessProcedures editFile;
    public static HelpAccessProcedures viewFile;
    public static HelpAccessProcedures applyFile;
    public static HelpAccessProcedures optionsFile;
    public static HelpAccessProcedures helpFile;
    public static HelpAccessProcedures basicConceptsFile;

    /**
     * Builds the registry in three passes: tag each keyword list, wrap each title, body and list
     * in an entry, then append the entries to files. The append pass must come after the
     * assignments, because adding a field that has not been assigned puts null, or the object from
     * an earlier construction, into files. Calling the constructor twice leaves two entries per
     * title and every tag doubled; lookups still return the earlier entry.
     */
    public HelpPagesHTML(){
        AndEliminationKW.add("rules");
        AndIntroductionKW.add("rules");
        ArrowEliminationKW.add("rules");
        ArrowIntroductionKW.add("rules");
        BottomEliminationKW.add("rules");
        EqualitySubstitutionKW.add("rules");
        ExistsEliminationKW.add("rules");
        ExistsIntroductionKW.add("rules");
        FalsityEliminationKW.add("rules");
        FalsityIntroductionKW.add("rules");
        ForallArrowEliminationKW.add("rules");
        ForallArrowIntroductionKW.add("rules");
        ForallEliminationKW.add("rules");
        ForallIntroductionKW.add("rules");
        ForallTickKW.add("rules");
        IffEliminationKW.add("rules");
        IffIntroductionKW.add("rules");
        IffEliminationDerivedKW.add("rules");
        IffIntroductionDerivedKW.add("rules");
        EMKW.add("rules");
        LemmaKW.add("rules");
        NotEliminationKW.add("rules");
        NotIntroductionKW.add("rules");
        NotNotKW.add("rules");
        OrEliminationKW.add("rules");
        OrIntroductionKW.add("rules");
        PCKW.add("rules");
        ReflexivityKW.add("rules");
        TickKW.add("rules");
        TopIntroductionKW.add("rules");
        TMKW.add("rules");
        fileKW.add("menus");
        editKW.add("menus");
        viewKW.add("menus");
        applyKW.add("menus");
        optionsKW.add("menus");
        helpKW.add("menus");
        basicConceptsKW.add("conjunction");
        basicConceptsKW.add("disjunction");

        // These titles are the lookup keys for getBody and getKWs, matched ignoring case only, so
        // spacing and wording must match exactly; for example, and elimination finds this entry,
        // but and-elimination does not.
        AndEliminationFile = new HelpAccessProcedures("And Elimination", AndEliminationBody, AndEliminationKW);
        AndIntroductionFile = new HelpAccessProcedures("And Introduction", AndIntroductionBody, AndIntroductionKW);
        ArrowEliminationFile = new HelpAccessProcedures("Arrow Elimination", ArrowEliminationBody, ArrowEliminationKW);
        ArrowIntroductionFile = new HelpAccessProcedures("Arrow Introduction", ArrowIntroductionBody, ArrowIntroductionKW);
        EqualitySubstitutionFile = new HelpAccessProcedures("Equality Substitution", EqualitySubstitutionBody, EqualitySubstitutionKW);
        ExistsEliminationFile = new HelpAccessProcedures("There Exists Elimination", ExistsEliminationBody, ExistsEliminationKW);
        ExistsIntroductionFile = new HelpAccessProcedures("There Exists Introduction", ExistsIntroductionBody, ExistsIntroductionKW);
        FalsityEliminationFile = new HelpAccessProcedures("Falsity Elimination", FalsityEliminationBody, FalsityEliminationKW);
        FalsityIntroductionFile = new HelpAccessProcedures("Falsity Introduction", FalsityIntroductionBody, FalsityIntroductionKW);
        ForallArrowEliminationFile = new HelpAccessProcedures("For All Arrow Elimination", ForallArrowEliminationBody, ForallArrowEliminationKW);
        ForallArrowIntroductionFile = new HelpAccessProcedures("For All Arrow Introduction", ForallArrowIntroductionBody, ForallArrowIntroductionKW);
        ForallEliminationFile = new HelpAccessProcedures("For All Elimination", ForallEliminationBody, ForallEliminationKW);
        // This title is spelt Forall with no space, unlike its neighbours, so getBody("forall
        // introduction") finds it while getBody("for all introduction") returns null.
        ForallIntroductionFile = new HelpAccessProcedures("Forall Introduction", ForallIntroductionBody, ForallIntroductionKW);
        ForallTickFile = new HelpAccessProcedures("For All Tick", ForallTickBody, ForallTickKW);
        IffEliminationFile = new HelpAccessProcedures("Iff Elimination", IffEliminationBody, IffEliminationKW);
        IffIntroductionFile = new HelpAccessProcedures("Iff Introduction", IffIntroductionBody, IffIntroductionKW);
        IffEliminationDerivedFile = new HelpAccessProcedures("Iff Elimination Derived", IffEliminationDerivedBody, IffEliminationDerivedKW);
        IffIntroductionDerivedFile = new HelpAccessProcedures("Iff Introduction Derived", IffIntroductionDerivedBody, IffIntroductionDerivedKW);
        EMFile = new HelpAccessProcedures("Excluded Middle", EMBody, EMKW);
        LemmaFile = new HelpAccessProcedures("Lemma", LemmaBody, LemmaKW);
        NotEliminationFile = new HelpAccessProcedures("Not Elimination", NotEliminationBody, NotEliminationKW);
        NotIntroductionFile = new HelpAccessProcedures("Not Introduction", NotIntroductionBody, NotIntroductionKW);
        NotNotFile = new HelpAccessProcedures("Not Not Elimination", NotNotBody, NotNotKW);
        OrEliminationFile = new HelpAccessProcedures("Or Elimination", OrEliminationBody, OrEliminationKW);
        OrIntroductionFile = new HelpAccessProcedures("Or Introduction", OrIntroductionBody, OrIntroductionKW);
        PCFile = new HelpAccessProcedures("Proof By Contradiction", PCBody, PCKW);
        ReflexivityFile = new HelpAccessProcedures("Reflexivity", ReflexivityBody, ReflexivityKW);
        TickFile = new HelpAccessProcedures("Tick", TickBody, TickKW);
        TopIntroductionFile = new HelpAccessProcedures("Top Introduction", TopIntroductionBody, TopIntroductionKW);
        TMFile = new HelpAccessProcedures("Trust Me", TMBody, TMKW);
        // Body is the literal text passed here, so getBody("file menu") returns File Menu page
        // rather than page HTML.
        fileFile = new HelpAccessProcedures("File Menu", "File Menu page", fileKW);
        editFile = new HelpAccessProcedures("Edit Menu", "Edit Menu page", editKW);
        viewFile = new HelpAccessProcedures("View Menu", "View Menu page", viewKW);
        applyFile = new HelpAccessProcedures("Apply Menu", "Apply Menu page", applyKW);
        optionsFile = new HelpAccessProcedures("Options Menu", "Options Menu page", optionsKW);
        helpFile = new HelpAccessProcedures("Help Menu", "Help Menu page", helpKW);
        basicConceptsFile = new HelpAccessProcedures("Basic Concepts", "Basic Concepts page", basicConceptsKW);


        // Insertion order is search order: if two entries share a title ignoring case, getBody and
        // getKWs return the one added first.
        files.add(AndEliminationFile);
        files.add(AndIntroductionFile);
        files.add(ArrowEliminationFile);
        files.add(ArrowIntroductionFile);
        files.add(BottomEliminationFile);
        files.add(EqualitySubstitutionFile);
        files.add(ExistsEliminationFile);
        files.add(ExistsIntroductionFile);
        files.add(FalsityEliminationFile);
        files.add(FalsityIntroductionFile);
        files.add(ForallArrowEliminationFile);
        files.add(ForallArrowIntroductionFile);
        files.add(ForallEliminationFile);
        files.add(ForallIntroductionFile);
        files.add(ForallTickFile);
        files.add(IffEliminationFile);
        files.add(IffIntroductionFile);
        files.add(IffEliminationDerivedFile);
        files.add(IffIntroductionDerivedFile);
        files.add(EMFile);
        files.add(LemmaFile);
        files.add(NotEliminationFile);
        files.add(NotIntroductionFile);
        files.add(NotNotFile);
        files.add(OrEliminationFile);
        files.add(OrIntroductionFile);
        files.add(PCFile);
        files.add(ReflexivityFile);
        files.add(TickFile);
        files.add(TopIntroductionFile);
        files.add(TMFile);
        files.add(fileFile);
        files.add(editFile);
        files.add(viewFile);
        files.add(applyFile);
        files.add(optionsFile);
        files.add(helpFile);
        files.add(basicConceptsFile);
    }

    /**
     * Scans files linearly and returns the body of the first entry whose title equals the argument
     * ignoring case. A null argument matches nothing, because String.equalsIgnoreCase(null) is
     * false, so the result is null. Whole titles are compared, so getBody("TICK") returns the Tick
     * entry's body and not the For All Tick one.
     */
    public static String getBody(String title){
        for (HelpAccessProcedures file : files) {
            // BottomEliminationFile is never created, so entries can be null
            if (file != null && file.getTitle().equalsIgnoreCase(title))
                return (file.getBody());
        }

        // Reached when no title matched, which includes every call made before any instance was
        // constructed, since files is empty then.
        return null;
    }

    /**
     * Runs the same search as getBody but returns the matching entry's keyword list. An unknown
     * title gives null rather than an empty list, so the result needs a null check before it is
     * iterated.
     */
    public static LinkedList<String> getKWs(String title){
        for (HelpAccessProcedures file : files) {
            if (file != null && file.getTitle().equalsIgnoreCase(title))
                return (file.getKW());
        }

        return null;
    }
}
